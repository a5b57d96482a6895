/*
 * Empty abstract base type with no members or behaviour.
 */
package com.taltedex.taltedex.common.biz.testplan;

public abstract class AbstractTestPlan {
}
