/*
 * Declares a callback that receives a single integer count.
 */
package taltedex.eh.com.consultation.utils.chat;

public  interface ChatMessageNumCallback {
     void getCount(int num);
}
