/*
 * Holds one article entry of a health page. toString renders it as a JSON-like string in which
 * numbers and booleans are quoted as text and miniImageUrl appears under the key "mini_imageUrl".
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class HealthInfoItem {
    public String digest;
    public int favorNum;
    public int id;
    public String imageUrl;
    public boolean isFavor;
    public boolean isOppose;
    public int opposeNum;
    public String title;
    public String miniImageUrl;

    @Override
    public final java.lang.String toString() {
        // A null string field is written as the text null inside quotes.
        return java.lang.String.format("{\"id\":\"%d\",\"imageUrl\":\"%s\",\"digest\":\"%s\",\"favorNum\":\"%d\",\"opposeNum\":\"%d\",\"isFavor\":\"%s\",\"isOppose\":\"%s\",\"title\":\"%s\",\"mini_imageUrl\":\"%s\"}", new java.lang.Object[]{java.lang.Integer.valueOf(this.id), this.imageUrl, this.digest, java.lang.Integer.valueOf(this.favorNum), java.lang.Integer.valueOf(this.opposeNum), this.isFavor ? "true" : "false", this.isOppose ? "true" : "false", this.title, this.miniImageUrl});
    }
}
