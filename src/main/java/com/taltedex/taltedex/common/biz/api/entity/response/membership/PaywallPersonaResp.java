/*
 * Public-field response with eligible and degraded flags, decision and persona ids, a landing
 * path, and a nested Slogan holding abGroup.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.membership;

public class PaywallPersonaResp {

    public boolean eligible;
    public boolean degraded;
    public String decisionId;
    public String personaId;
    public String landingPath;
    public Slogan slogan;

    public static class Slogan {
        public String abGroup;
    }
}
