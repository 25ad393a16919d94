/*
 * Abstract base for chat items, holding an item type code, a container type code, text and an
 * optional file reference. Subclasses decide whether an item is interactive and may override
 * isUnread, which defaults to false. Both subclasses in this document fill the fields through the
 * final setters.
 */
package me.garsavio.GarsavioDoctorClassic.model;

public abstract class Message2 {
    private int itemType;
    private int containerType;
    private String text;
    private String file;

    public final void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public final void setContainerType(int containerType) {
        this.containerType = containerType;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setFile(String file) {
        this.file = file;
    }

    public abstract boolean isInteractive();

    public boolean isUnread() {
        return false;
    }

    public final int getItemType() {
        return itemType;
    }

    public final int getContainerType() {
        return containerType;
    }

    public final String getText() {
        return text;
    }

    public final String getFile() {
        return file;
    }

}
