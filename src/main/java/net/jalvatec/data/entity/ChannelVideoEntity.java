/*
 * Channel record shared by JSON parsing and the local "channel" table: most fields carry both a
 * Gson key and an ORMLite column, while the timeshift flag and object type exist only in JSON. It
 * extends PlayableEntity but keeps its own id, and getPlayableId and setPlayableId are overridden
 * to read and write that id. Archive availability comes from two JSON keys combined in hasArchive.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "channel")
public class ChannelVideoEntity extends PlayableEntity implements Serializable {

    /**
     * Primary key of the table, filled from JSON "id"; getPlayableId returns this instead of the
     * inherited field.
     */
    @DatabaseField(columnName = "_id", id = true) @SerializedName("id") private int id;
    @DatabaseField(columnName = "name") @SerializedName("name") private String name;
    @DatabaseField(columnName = "image_name") @SerializedName("image_name") private String imageName;
    @DatabaseField(columnName = "descriptor") @SerializedName("descriptor") private String descriptor;
    /**
     * Fed by the camel-case JSON key "hasArchive", while newHasArchive below takes "has_archive";
     * each is stored in its own column.
     */
    @DatabaseField(columnName = "has_archive") @SerializedName("hasArchive") private boolean hasArchive;
    @DatabaseField(columnName = "new_has_archive") @SerializedName("has_archive") private boolean newHasArchive;
    /**
     * canBeNull = false makes the column NOT NULL; as a primitive int it is 0 when the JSON key is
     * absent.
     */
    @DatabaseField(columnName = "order_index", canBeNull = false) @SerializedName("order_index") private int orderIndex;
    /**
     * Not a database column, so a row loaded from the table keeps the initializer value 1; Gson
     * also leaves 1 when the key is missing, because the class has an implicit no-argument
     * constructor.
     */
    @SerializedName("enable_timeshift") private int isTimeShiftEnabled = 1;
    @SerializedName("obj_type") private String objType;

    /**
     * Compares only this class's ids, flags and nullable strings; inherited PlayableEntity state
     * such as links, view count and video position is not compared, so two channels differing only
     * there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelVideoEntity entity = (ChannelVideoEntity) o;
        return orderIndex == entity.orderIndex &&
                id == entity.id &&
                hasArchive == entity.hasArchive &&
                newHasArchive == entity.newHasArchive &&
                (descriptor == null ? entity.descriptor == null :
                        descriptor.equals((entity.descriptor))) &&
                (objType == null ? entity.objType == null :
                        objType.equals(entity.objType)) &&
                (name == null ? entity.name == null :
                        name.equals(entity.name)) &&
                (imageName == null ? entity.imageName == null :
                        imageName.equals(entity.imageName)) &&
                isTimeShiftEnabled == entity.isTimeShiftEnabled;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getImageName() {
        return imageName;
    }

    public String getName() {
        return name;
    }

    public String getObjType() {
        return objType;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getPlayableId() {
        return id;
    }

    /**
     * True when either JSON flag is set: hasArchive false with newHasArchive true still yields
     * true.
     */
    public boolean hasArchive() {
        return hasArchive || newHasArchive;
    }

    public boolean isNewHasArchive() {
        return newHasArchive;
    }

    public int isTimeShiftEnabled() {
        return isTimeShiftEnabled;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setHasArchive(boolean hasArchive) {
        this.hasArchive = hasArchive;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewHasArchive(boolean newHasArchive) {
        this.newHasArchive = newHasArchive;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPlayableId(int id) {
        this.id = id;
    }

    public void setTimeShiftEnabled(int timeShiftEnabled) {
        isTimeShiftEnabled = timeShiftEnabled;
    }
}
