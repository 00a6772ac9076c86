// Stand-in for the one-key phone login SDK's auth-page listener (name as the app's code writes it), which no registry serves.
package c.c.a.c;

public interface e_2 {

    void getOpenLoginAuthStatus(int code, String result);
}
