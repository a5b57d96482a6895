/*
 * Checks three things about inject. It must add scenarioName before the # fragment and write the
 * space as %20. readScenarioName must decode that value back, and injecting into a URL that is
 * already tagged must leave it unchanged.
 */
package com.taltedex.taltedex.common.biz.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EntranceScenarioParamTest {

    @Test
    public void aPageWithAHashRouteGetsTheScenarioInItsVisibleQueryOnce() {
        String url = EntranceScenarioParam.inject("https://h5.example/member?from=home#/plan", true);

        assertEquals("https://h5.example/member?from=home&scenarioName=Deep%20Link#/plan", url);
        assertEquals("Deep Link", EntranceScenarioParam.readScenarioName(url));
        assertEquals(url, EntranceScenarioParam.inject(url, true));
    }
}
