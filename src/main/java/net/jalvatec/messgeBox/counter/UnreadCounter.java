package net.jalvatec.messgeBox.counter;

/** The number of unread messages of the message box, as the list last counted them (no built screen shows it). */
public class UnreadCounter {
    private static final UnreadCounter instance = new UnreadCounter();
    private int unreadCount;

    public static UnreadCounter getInstance() {
        return instance;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
