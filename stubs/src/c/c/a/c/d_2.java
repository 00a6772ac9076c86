// Stand-in for the one-key phone login SDK's login-result listener (name as the app's code writes it), which no registry serves.
package c.c.a.c;

public interface d_2 {

    void getOneKeyLoginStatus(int code, String result);
}
