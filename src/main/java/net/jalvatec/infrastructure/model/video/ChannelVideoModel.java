/*
 * Describes one channel that Gson fills from JSON and OrmLite stores in the "channel" table,
 * extending PlayableModel and overriding its getId and setId with this class's own key. Two JSON
 * keys, "hasArchive" and "has_archive", feed separate columns, and hasArchive() merges them. The
 * object type and the time-shift flag come only from JSON and have no column, so a row read back
 * from the table does not restore them. equals compares the stored fields plus the object type,
 * field by field.
 */
package net.jalvatec.infrastructure.model.video;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import net.jalvatec.infrastructure.model.PlayableModel;

@DatabaseTable(tableName = "channel")
public class ChannelVideoModel extends PlayableModel implements Serializable {

    @SerializedName(value = "descriptor")
    @DatabaseField(columnName = "descriptor")
    private String mDescriptor;

    @SerializedName(value = "obj_type")
    private String mObjType;

    @SerializedName(value = "id")
    @DatabaseField(columnName = "_id", id = true)
    private int mId;

    @SerializedName(value = "name")
    @DatabaseField(columnName = "name")
    private String mName;

    @SerializedName(value = "image_name")
    @DatabaseField(columnName = "image_name")
    private String mImageName;

    /**
     * Declared NOT NULL in the table; as a primitive int it always has a value, 0 when JSON omits
     * it.
     */
    @SerializedName(value = "order_index")
    @DatabaseField(columnName = "order_index", canBeNull = false)
    private int mOrderIndex;

    @SerializedName(value = "hasArchive")
    @DatabaseField(columnName = "has_archive")
    private boolean mHasArchive;

    @SerializedName(value = "has_archive")
    @DatabaseField(columnName = "new_has_archive")
    private boolean mNewHasArchive;

    /**
     * Defaults to 1 when JSON lacks the key, because Gson keeps the value set by this initializer
     * when it runs the implicit constructor.
     */
    @SerializedName(value = "enable_timeshift")
    private int isTimeShiftEnabled = 1;

    public String getDescriptor() {
        return mDescriptor;
    }

    public void setDescriptor(String mDescriptor) {
        this.mDescriptor = mDescriptor;
    }

    public String getObjType() {
        return mObjType;
    }

    public void setObjType(String mObjType) {
        this.mObjType = mObjType;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void setId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String mImageName) {
        this.mImageName = mImageName;
    }

    public int getOrderIndex() {
        return mOrderIndex;
    }

    public void setOrderIndex(int mOrderIndex) {
        this.mOrderIndex = mOrderIndex;
    }

    /**
     * True when either flag is set: a channel read with "hasArchive" false and "has_archive" true
     * reports an archive.
     */
    public boolean hasArchive() {
        return mHasArchive || mNewHasArchive;
    }

    /**
     * Changes only the first flag, so passing false still leaves hasArchive() true while the
     * second flag is set.
     */
    public void setHasArchive(boolean mHasArchive) {
        this.mHasArchive = mHasArchive;
    }

    public boolean isNewHasArchive() {
        return mNewHasArchive;
    }

    public void setNewHasArchive(boolean mNewHasArchive) {
        this.mNewHasArchive = mNewHasArchive;
    }

    public int isTimeShiftEnabled() {
        return isTimeShiftEnabled;
    }

    public void setTimeShiftEnabled(int isTimeShiftEnabled) {
        this.isTimeShiftEnabled = isTimeShiftEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass rather than instanceof means an instance of a subclass is never equal to a
        // plain ChannelVideoModel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            ChannelVideoModel checkChannel = (ChannelVideoModel) obj;

            // The time-shift flag and any state held in PlayableModel take no part, so two
            // channels that differ only there compare equal; the string checks are null-safe, with
            // two nulls counting as a match.
            if (this.mOrderIndex == checkChannel.mOrderIndex &&
                    this.mId == checkChannel.mId &&
                    this.mHasArchive == checkChannel.mHasArchive &&
                    this.mNewHasArchive == checkChannel.mNewHasArchive &&
                    (this.mDescriptor == null ? (checkChannel.mDescriptor == null) : this.mDescriptor.equals(checkChannel.mDescriptor)) &&
                    (this.mObjType == null ? (checkChannel.mObjType == null) : this.mObjType.equals(checkChannel.mObjType)) &&
                    (this.mName == null ? (checkChannel.mName == null) : this.mName.equals(checkChannel.mName)) &&
                    (this.mImageName == null ? (checkChannel.mImageName == null) : this.mImageName.equals(checkChannel.mImageName))){
                return true;
            } else {
                return false;
            }
        }
    }
}
