// Stand-in for the one-key phone login SDK's init listener (name as the app's code writes it), which no registry serves.
package c.c.a.c;

public interface b_2 {

    void getInitStatus(int code, String result);
}
