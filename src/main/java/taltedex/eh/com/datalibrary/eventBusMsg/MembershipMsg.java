/*
 * Describes a membership change by a type code, a member type and a title; each constructor sets
 * some of these and leaves the rest at their defaults.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class MembershipMsg {

    /**
     * The type field defaults to 0, so constructors that take no type report TYPE_REFRESHED.
     */
    public static final int TYPE_REFRESHED = 0;
    public static final int TYPE_SIGN_UP = 1;
    public static final int TYPE_UPGRADE = 2;
    public static final int TYPE_UNSUBSCRIBE = 3;
    public int type;
    public String memberType;
    public String title;

    public MembershipMsg(String memberType) {
        this.memberType = memberType;
    }

    /**
     * Quotes memberType and title, so nulls print as 'null'.
     */
    @Override
    public String toString() {
        return "MembershipMsg{" +
                "type=" + type +
                ", memberType='" + memberType + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public MembershipMsg(int type) {
        this.type = type;
    }

    public MembershipMsg(int type, String memberType, String title) {
        this.type = type;
        this.memberType = memberType;
        this.title = title;
    }

    public MembershipMsg() {
    }
}
