/*
 * Holds one program genre as Gson fills it from the JSON keys id, name_fa and name_en.
 * ProgramModel keeps a list of these and joins their English names into its genre descriptor.
 */
package net.jalvatec.infrastructure.model.program;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramGenresModel implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("name_fa")
    private String mNameFa;
    @SerializedName("name_en")
    private String mNameEn;

    public String getNameFa() {
        return mNameFa;
    }

    public void setNameFa(String nameFa) {
        mNameFa = nameFa;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public void setNameEn(String nameEn) {
        mNameEn = nameEn;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * Two genres are equal only when the id and both names match, and two null names count as
     * equal. ProgramModel's equals relies on this through List.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramGenresModel that = (ProgramGenresModel) o;

        if (mId != that.mId) return false;
        if (mNameFa != null ? !mNameFa.equals(that.mNameFa) : that.mNameFa != null)
            return false;
        return mNameEn != null ? mNameEn.equals(that.mNameEn) : that.mNameEn == null;

    }
}
