/*
 * Holds one program type as Gson fills it from the JSON keys id, title_en, image_name, title_fa,
 * priority and descriptor. ProgramModel's type helper joins the descriptor values of its type
 * list, so descriptor is the field that ends up in that string rather than either title. Numeric
 * fields missing from the JSON keep Java's default of 0.
 */
package net.jalvatec.infrastructure.model.program;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramTypeModel implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("title_en")
    private String mTitleEn;
    @SerializedName("image_name")
    private String mImageName;
    @SerializedName("title_fa")
    private String mTitleFa;
    /**
     * The priority is stored exactly as received; nothing in this class sorts or ranks by it.
     */
    @SerializedName("priority")
    private int mPriority;
    @SerializedName("descriptor")
    private String mDescriptor;

    public String getTitleEn() {
        return mTitleEn;
    }

    public void setTitleEn(String titleEn) {
        mTitleEn = titleEn;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String getTitleFa() {
        return mTitleFa;
    }

    public void setTitleFa(String titleFa) {
        mTitleFa = titleFa;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getDescriptor() {
        return mDescriptor;
    }

    public void setDescriptor(String descriptor) {
        mDescriptor = descriptor;
    }

    /**
     * All six fields take part, priority included, so two types with the same id but priorities 1
     * and 2 are unequal. ProgramModel's equals depends on this when it compares type lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramTypeModel that = (ProgramTypeModel) o;

        if (mId != that.mId) return false;
        if (mPriority != that.mPriority) return false;
        if (mTitleEn != null ? !mTitleEn.equals(that.mTitleEn) : that.mTitleEn != null)
            return false;
        if (mImageName != null ? !mImageName.equals(that.mImageName) : that.mImageName != null)
            return false;
        if (mTitleFa != null ? !mTitleFa.equals(that.mTitleFa) : that.mTitleFa != null)
            return false;
        // Returns true only when both descriptors are null or both are equal strings.
        return !(mDescriptor != null ? !mDescriptor.equals(that.mDescriptor) : that
                .mDescriptor != null);

    }
}
