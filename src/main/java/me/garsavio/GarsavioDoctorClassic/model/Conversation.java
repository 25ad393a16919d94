/*
 * Parses a conversation JSON object into an id, a creation time and a list of RichMessage items
 * decoded from a JSON array stored as text under content. Each kept item is tagged with a
 * container type derived from the conversation's type letter. An assessment-request item becomes a
 * flag instead of a list entry. Any JSONException, including one from malformed content text,
 * makes the whole parse return null.
 */
package me.garsavio.GarsavioDoctorClassic.model;

import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Conversation {
    private String id;
    private Date createdTime;
    /**
     * Raw list of RichMessage objects in array order; getItems returns this same list object.
     */
    private LinkedList items;
    private boolean hasAssessRequest;

    public static Conversation parseConversation(JSONObject obj) {

        Conversation conversation = null;
        try {
            conversation = new Conversation();
            conversation.hasAssessRequest = false;
            conversation.createdTime = new Date(obj.getLong("created_time_ms"));
            conversation.id = obj.getString("id");
            conversation.items = new LinkedList();
            String type = obj.getString("type");
            // Container type for every item: "p" gives 49, "d" gives 67 and any other letter 119,
            // the same numbers RichMessage uses as item types for text, image and audio.
            int t;
            if (type.equals("p")) {
                t = 49;
            } else if (type.equals("d")) {
                t = 67;
            } else {
                t = 119;
            }
            String content = obj.getString("content");
            // content holds JSON text rather than a nested array, so it is parsed a second time
            // here.
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and
                // such entries are skipped.
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                RichMessage richItemMessage = RichMessage.parseRichMessage(jsonObject);
                // Entries RichMessage cannot parse, such as unknown types, come back null and are
                // dropped.
                if (richItemMessage != null) {
                    // an assessment request only sets a flag and is not kept as an item
                    if (richItemMessage.getItemType() == 309) {
                        conversation.hasAssessRequest = true;
                    } else {
                        richItemMessage.setContainerType(t);
                        conversation.items.add(richItemMessage);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return conversation;
    }

    public final Date getCreatedTime() {
        return createdTime;
    }

    public final LinkedList getItems() {
        return items;
    }

}
