/*
 * Mutable record of one popup event for a user, holding when it happened, its priority, source,
 * key, event id and showing page, with a toString that lists every field.
 */
package taltedex.eh.com.datalibrary.db.entity;

public class DialogRecord {

    /**
     * id is boxed and may be null, while user_id, time and priority are primitives that default to
     * 0 under the no-arg constructor.
     */
    private Long id;
	private long user_id;
	private long time;
	private int priority;
	private String dataSource;
	private String popupKey;
	private String eventId;
	private String popupShowPage;

	public DialogRecord() {
	}

	public String getDataSource() {
		return this.dataSource;
	}

	public String getEventId() {
		return this.eventId;
	}

	public Long getId() {
		return this.id;
	}

	public String getPopupKey() {
		return this.popupKey;
	}

	public String getPopupShowPage() {
		return this.popupShowPage;
	}

	public int getPriority() {
		return this.priority;
	}

	public long getTime() {
		return this.time;
	}

	public long getUser_id() {
		return this.user_id;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPopupKey(String popupKey) {
		this.popupKey = popupKey;
	}

	public void setPopupShowPage(String popupShowPage) {
		this.popupShowPage = popupShowPage;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	/**
	 * String fields are wrapped in single quotes, so a null one prints as 'null' while a null id
	 * prints bare.
	 */
	@Override
	public String toString() {
		return "DialogRecord{" +
				"id=" + id +
				", user_id=" + user_id +
				", time=" + time +
				", priority=" + priority +
				", dataSource='" + dataSource + '\'' +
				", popupKey='" + popupKey + '\'' +
				", eventId='" + eventId + '\'' +
				", popupShowPage='" + popupShowPage + '\'' +
				'}';
	}

	/**
	 * Parameters follow the field declaration order exactly.
	 */
	public DialogRecord(Long id, long user_id, long time, int priority, String dataSource, String popupKey, String eventId, String popupShowPage) {
		this.id = id;
		this.user_id = user_id;
		this.time = time;
		this.priority = priority;
		this.dataSource = dataSource;
		this.popupKey = popupKey;
		this.eventId = eventId;
		this.popupShowPage = popupShowPage;
	}
}
