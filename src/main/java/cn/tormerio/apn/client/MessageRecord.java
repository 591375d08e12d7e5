package cn.tormerio.apn.client;

import java.io.Serializable;

/**
 * One row of the message table: a sent booking (outgoing) or a reply to one (incoming), tied
 * together by mKey, the server's id of the booking.
 */
public class MessageRecord implements Serializable {

	/**
	 * Mirrors the table's _id. putMessage does not write it.
	 */
	private int id;
	long sendDate;
	long receivedDate;
	int status;
	boolean incoming;
	String body;
	String mKey;
	/**
	 * tabID and mType have setters only. MessageDatabase reads these fields directly from the same
	 * package.
	 */
	String tabID;
	int mType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getSendDate() {
		return sendDate;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}

	public long getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(long receivedDate) {
		this.receivedDate = receivedDate;
	}

	/** 10 once a reply has come. */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

	public void setTabID(String tabID) {
		this.tabID = tabID;
	}

	/** 3 for a booking. */
	public void setmType(int mType) {
		this.mType = mType;
	}
}
