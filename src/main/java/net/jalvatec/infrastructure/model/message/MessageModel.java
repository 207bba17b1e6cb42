package net.jalvatec.infrastructure.model.message;

import com.google.gson.annotations.SerializedName;

/** A message of the message box, as its server sends it; read is kept on the device once the user opened it. */
public class MessageModel {
    @SerializedName("id")
    private String id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("send_date")
    private String sendDate;
    @SerializedName("content")
    private String content;
    @SerializedName("read")
    private boolean read;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
