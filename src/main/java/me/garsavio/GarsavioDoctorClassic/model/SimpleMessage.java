/*
 * Locally built, non-interactive chat items with an integer code, an optional label and a read
 * flag. The three factories differ in item type: 49 plain, 67 card and 119 link. Card and link
 * also store a file. All three use container type 49 and start unread. isUnread returns the
 * inverse of read, so markRead is the only shown way for an item to stop counting as unread.
 */
package me.garsavio.GarsavioDoctorClassic.model;

public final class SimpleMessage extends Message2 {
    private int code;
    private String label;
    private boolean read;

    public static SimpleMessage createPlain(String text, int code) {
        SimpleMessage message = new SimpleMessage();

        message.setItemType(49);
        message.setText(text);
        message.setContainerType(49);
        message.code = code;
        message.read = false;

        return message;
    }

    public static SimpleMessage createCard(String text, String file, int code) {
        SimpleMessage message = new SimpleMessage();

        message.setItemType(67);
        message.setText(text);
        message.setFile(file);
        message.setContainerType(49);
        message.code = code;
        message.read = false;

        return message;
    }

    public static SimpleMessage createLink(String text, String file, int code) {
        SimpleMessage message = new SimpleMessage();

        message.setItemType(119);
        message.setText(text);
        message.setFile(file);
        message.setContainerType(49);
        message.code = code;
        message.read = false;

        return message;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final boolean isRead() {
        return read;
    }

    public final void markRead() {
        read = true;
    }

    public final int getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    public final boolean isUnread() {
        return !read;
    }
}
