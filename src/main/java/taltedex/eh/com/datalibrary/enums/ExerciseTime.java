/*
 * Pairs exercise duration ranges with a minute number and a display label, and converts between
 * them by scanning all constants; the number is each range's upper bound, with 61 for over 60.
 */
package taltedex.eh.com.datalibrary.enums;

public enum ExerciseTime {

    FIFTEEN(15, "0-15 mins"),

    THIRTY(30, "15-30 mins"),

    FORTY_FIVE(45, "30-45 mins"),

    SIXTY(60, "45-60 mins"),

    SIXTY_ONE(61, ">60 mins");

    ExerciseTime(int num, String name) {
        this.num = num;
        this.name = name;
    }

    private int num;
    private String name;

    /**
     * Needs an exact label match: "15-30 mins" gives 30, an unknown label gives 0 and a null
     * string throws NullPointerException.
     */
    public static int getTime(String timeStr){
        for(ExerciseTime exerciseTime:ExerciseTime.values()){
            if(timeStr.equals(exerciseTime.getName())){
                return exerciseTime.getNum();
            }
        }
        return 0;
    }

    /**
     * Needs the exact stored number, so 20 gives an empty string, not the 15-30 label.
     */
    public static String getTimeStr(int time){
        for(ExerciseTime exerciseTime:ExerciseTime.values()){
            if(exerciseTime.getNum()==time){
                return exerciseTime.getName();
            }
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
