/*
 * Lists consultation invite kinds, each with a numeric type and a text equal to its own name, and
 * looks one up by type.
 */
package taltedex.eh.com.datalibrary.enums;

public enum ConsultationInviteType {
    NULL(0,"NULL"),
    CHAT(1,"CHAT"),
    PHONE_CALL(2,"PHONE_CALL"),
    VIDEO_CALL(3,"VIDEO_CALL"),
    ;

    private int type;//类型
    private String text;


    ConsultationInviteType(int type,String text){
        this.type = type;
        this.text = text;
    }

    /**
     * Unknown types fall back to the NULL constant rather than null, so 5 gives NULL.
     */
    public static ConsultationInviteType stateOf(int type){
        for(ConsultationInviteType state : values()){
            if(state.getType()==type){
                return state;
            }
        }
        return NULL;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
