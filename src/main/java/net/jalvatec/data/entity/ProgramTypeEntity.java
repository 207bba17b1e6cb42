/*
 * Holds one program type as read from JSON, with Gson filling each private field from the key in
 * its SerializedName annotation, and the object can be Java-serialized. Equality and hashing both
 * cover all six fields, so two instances built from the same JSON object compare equal and hash
 * alike. That lets them work as set members and map keys, and inside the program type lists that
 * VideoEntity compares with List.equals.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramTypeEntity implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("image_name")
    private String imageName;
    /**
     * The JSON key title_fa fills title and title_en fills titleEnglish, so the Java names differ
     * from the keys.
     */
    @SerializedName("title_fa")
    private String title;
    @SerializedName("title_en")
    private String titleEnglish;
    @SerializedName("priority")
    private int priority;
    @SerializedName("descriptor")
    private String descriptor;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramTypeEntity that = (ProgramTypeEntity) o;

        // Primitive fields are compared first, then each string, where null counts as equal only
        // to null.
        if (id != that.id) return false;
        if (priority != that.priority) return false;
        if (titleEnglish != null ? !titleEnglish.equals(that.titleEnglish) : that.titleEnglish != null)
            return false;
        if (imageName != null ? !imageName.equals(that.imageName) : that.imageName != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return !(descriptor != null ? !descriptor.equals(that.descriptor) : that.descriptor != null);

    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31 in declaration order, counting null strings as
        // 0 and letting int overflow wrap. For example, id 1, priority 2 and all strings null give
        // 1, 31, 961, 29791, 923523 and then 28629213.
        int result = id;
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (titleEnglish != null ? titleEnglish.hashCode() : 0);
        result = 31 * result + priority;
        result = 31 * result + (descriptor != null ? descriptor.hashCode() : 0);
        return result;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public int getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }
}
