/*
 * Priority levels with fixed int values, declared from highest, MustShow at 11000, down to Low at
 * 1999.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

public enum DialogManagerPriorityType {

    MustShow(11000),
    ClickShow(10050),
    Top(10000),
    High(9999),
    Medium(5999),
    Low(1999),
    ;
    final int value;
    DialogManagerPriorityType(int value){
        this.value = value;
    }


}
