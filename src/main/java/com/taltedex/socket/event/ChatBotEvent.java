/*
 * Wraps a bot push message in an event object and posts it on the simple EventBus default
 * instance, so subscribers read the content through the public field.
 */
package com.taltedex.socket.event;

import com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent;

import org.simple.eventbus.EventBus;

public class ChatBotEvent {

    public BotPushMessageContent pushMessageContent;

    public ChatBotEvent(BotPushMessageContent pushMessageContent) {
        this.pushMessageContent = pushMessageContent;
    }

    /**
     * Builds a fixed sample message with a prompt button, a display count of 30, a title and seven
     * message items that alternate between two lines, then posts it; each call posts a new event.
     */
    public static void test() {
        BotPushMessageContent pushMessageContent = BotPushMessageContent.newBuilder()
                .setPromptButton("Perfect")
                .setDisplayTimes(30)
                .setTitle("Taltedex Health Assistant")
                .addMessageItems("Hi Anna! Your ovulation day is approaching fast.")
                .addMessageItems("Learn when you should begin testing twice per day. ")
                .addMessageItems("Hi Anna! Your ovulation day is approaching fast.")
                .addMessageItems("Learn when you should begin testing twice per day. ")
                .addMessageItems("Hi Anna! Your ovulation day is approaching fast.")
                .addMessageItems("Learn when you should begin testing twice per day. ")
                .addMessageItems("Hi Anna! Your ovulation day is approaching fast.")
                .build();
        // Subscribers on the default bus receive this new wrapper around the content.
        EventBus.getDefault().post(new ChatBotEvent(pushMessageContent));
    }
}
