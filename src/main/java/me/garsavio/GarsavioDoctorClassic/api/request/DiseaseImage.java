/*
 * Holds one disease image record and builds its thumbnail ("t") or original ("o") JPEG address,
 * choosing the "crypt_cdimgs" or "cdimgs" folder by the encrypt flag.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class DiseaseImage {
    public int height;
    public String id;
    public String source;
    public int width;

    // images are sharded into folders by the last character of the id
    public final String getThumbnailUrl(boolean encrypt) {
        // The id must be non-empty: for id "a37" the shard folder is "7", while an empty id makes
        // substring(-1, 0) throw.
        if (encrypt) {
            return String.format("%s/scstatic/crypt_cdimgs/t/%s/%s.jpg", new Object[]{"http://images.example", this.id.substring(this.id.length() - 1, this.id.length()), this.id});
        }
        return String.format("%s/scstatic/cdimgs/t/%s/%s.jpg", new Object[]{"http://images.example", this.id.substring(this.id.length() - 1, this.id.length()), this.id});
    }

    /**
     * Uses the same layout as the thumbnail address, with "o" in place of "t".
     */
    public final String getOriginalUrl(boolean encrypt) {
        if (encrypt) {
            return String.format("%s/scstatic/crypt_cdimgs/o/%s/%s.jpg", new Object[]{"http://images.example", this.id.substring(this.id.length() - 1, this.id.length()), this.id});
        }
        return String.format("%s/scstatic/cdimgs/o/%s/%s.jpg", new Object[]{"http://images.example", this.id.substring(this.id.length() - 1, this.id.length()), this.id});
    }
}
