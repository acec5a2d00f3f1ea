/*
 * Callback with one method taking two strings; b_2 gets and sets one as its app-event listener.
 */
package n6;

public interface d_2 {
    void onAppEvent(String description, String event);
}
