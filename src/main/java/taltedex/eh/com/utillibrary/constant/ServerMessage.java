/*
 * Maps numeric server result codes to English messages through one static lookup method over
 * private message constants. Known codes return their own text, and every other code returns the
 * network failure message, so the lookup never yields null.
 */
package taltedex.eh.com.utillibrary.constant;

public class ServerMessage {
    /**
     * NET_ERROR and INTERNAL_SERVER_ERROR are public for direct use, and NET_ERROR has the same
     * text as MSG_201, which is also the lookup's fallback.
     */
    public static final String NET_ERROR = "Failed to connect to the network. Please try again.";
    public static final String INTERNAL_SERVER_ERROR = "Internal server error";
    /**
     * The private messages are reached only through getCodeMsg. From 212 upward, every message
     * except those for 213, 214, 215 and 1000 reads Internal server error with its code in
     * parentheses.
     */
    private static final String MSG_200 = "OK";
    private static final String MSG_201 = "Failed to connect to the network. Please try again.";
    /**
     * Codes 202 and 210 map to identical text, so the message alone cannot tell them apart.
     */
    private static final String MSG_202 = "This email address has not been registered. Please sign up with this email address.";
    private static final String MSG_203 = "Wrong email and password combination";
    /**
     * The messages for 204 and 207 to 209 all refer to returning the verification code path.
     */
    private static final String MSG_204 = "wrong password and return the verification code path";
    private static final String MSG_205 = "no public information";
    private static final String MSG_206 = "no thermometer setting information";
    private static final String MSG_207 = "the verification code does no exist and return the verification code path";
    private static final String MSG_208 = "wrong verification code and return the verification code path";
    private static final String MSG_209 = "verification code expired and return the verification code path";
    private static final String MSG_210 = "This email address has not been registered. Please sign up with this email address.";
    private static final String MSG_211 = "the email has been registered";
    private static final String MSG_212 = "Internal server error (212)";
    private static final String MSG_213 = "E-mail format is incorrect";
    private static final String MSG_214 = "lllegal format";
    private static final String MSG_215 = "has been logged in on other phones";
    private static final String MSG_216 = "Internal server error (216)";
    private static final String MSG_220 = "Internal server error (220)";
    private static final String MSG_221 = "Internal server error (221)";
    private static final String MSG_222 = "Internal server error (222)";
    private static final String MSG_230 = "Internal server error (230)";
    private static final String MSG_231 = "Internal server error (231)";
    private static final String MSG_232 = "Internal server error (232)";
    private static final String MSG_233 = "Internal server error (233)";
    private static final String MSG_240 = "Internal server error (240)";
    private static final String MSG_241 = "Internal server error (241)";
    private static final String MSG_250 = "Internal server error (250)";
    private static final String MSG_251 = "Internal server error (251)";
    private static final String MSG_260 = "Internal server error (260)";
    private static final String MSG_270 = "Internal server error (270)";
    private static final String MSG_500 = "Internal server error (500)";
    private static final String MSG_555 = "Internal server error (555)";
    /**
     * 1000 is the only code outside the 200s and 500s that has its own message.
     */
    private static final String MSG_1000 = "the account has been bound";

    /**
     * Tests the code against each known value in turn with equality checks and returns the
     * matching constant. Codes with no branch, such as 0, negative numbers, 217 to 219 or 300,
     * fall through to MSG_201. For example, getCodeMsg(215) returns the logged-in-on-other-phones
     * text, while getCodeMsg(217) returns Failed to connect to the network.
     */
    public static String getCodeMsg(int msg){
        // 200 maps to OK, so a success code also yields a message.
        if (msg == 200){
            return MSG_200;
        } else if (msg == 201){
            return MSG_201;
        } else if (msg == 202){
            return MSG_202;
        } else if (msg == 203){
            return MSG_203;
        } else if (msg == 204){
            return MSG_204;
        } else if (msg == 205){
            return MSG_205;
        } else if (msg == 206){
            return MSG_206;
        } else if (msg == 207){
            return MSG_207;
        } else if (msg == 208){
            return MSG_208;
        } else if (msg == 209){
            return MSG_209;
        } else if (msg == 210){
            return MSG_210;
        } else if (msg == 211){
            return MSG_211;
        } else if (msg == 212){
            return MSG_212;
        } else if (msg == 213){
            return MSG_213;
        } else if (msg == 214){
            return MSG_214;
        } else if (msg == 215){
            return MSG_215;
        } else if (msg == 216){
            return MSG_216;
        } else if (msg == 220){
            return MSG_220;
        } else if (msg == 221){
            return MSG_221;
        } else if (msg == 222){
            return MSG_222;
        } else if (msg == 230){
            return MSG_230;
        } else if (msg == 231){
            return MSG_231;
        } else if (msg == 232){
            return MSG_232;
        } else if (msg == 233){
            return MSG_233;
        } else if (msg == 240){
            return MSG_240;
        } else if (msg == 241){
            return MSG_241;
        } else if (msg == 250){
            return MSG_250;
        } else if (msg == 251){
            return MSG_251;
        } else if (msg == 260){
            return MSG_260;
        } else if (msg == 270){
            return MSG_270;
        } else if (msg == 500){
            return MSG_500;
        } else if (msg == 555){
            return MSG_555;
        } else if (msg == 1000){
            return MSG_1000;
        } else {
            return MSG_201;
        }
    }
}
