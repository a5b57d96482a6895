/*
 * Holds the nine nullable properties of one analytics event and converts them to a string-keyed
 * map. Instances come from the constructor or from builder(), whose chained setters collect values
 * that build() copies into a new instance. setPageInfo can then fill the scenario and page names
 * from the current page, and toMap gives the key-value form.
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager

data class CommonEventProperty(
    var scenario_name: String? = null,
    var page_name: String? = null,
    var module_name: String? = null,
    var element_name: String? = null,
    var action_type: String? = null,
    var config_type: String? = null,
    var config_id: String? = null,
    var exp_id: String? = null,
    var exp_variant_id: String? = null
) {

    /**
     * These are the action type strings that isClick and isPV write into action_type.
     */
    class ActionType {
        companion object {
            const val VIEWED = "Viewed"
            const val CLICKED = "Clicked"
        }
    }

    /**
     * Set scenario name and page name from page info where not already set
     */
    fun setPageInfo(pageInfo: PageContextManager.PageInfo?) {
        // A null pageInfo changes nothing, and each name is filled only while it is still null, so
        // a value set earlier, for example through the builder, wins over the page's.
        pageInfo?.let {
            if (scenario_name == null) {
                scenario_name = it.scenarioName
            }
            if (page_name == null) {
                page_name = it.pageName
            }
        }
    }

    /**
     * Each setter stores its argument, even null, and returns this builder so calls chain. A later
     * call on the same field overwrites the earlier one, so actionType("x").isClick() ends with
     * "Clicked".
     */
    class Builder {
        private var scenario_name: String? = null
        private var page_name: String? = null
        private var module_name: String? = null
        private var element_name: String? = null
        private var action_type: String? = null
        private var config_type: String? = null
        private var config_id: String? = null
        private var exp_id: String? = null
        private var exp_variant_id: String? = null

        fun scenarioName(name: String?): Builder {
            this.scenario_name = name
            return this
        }

        fun pageName(name: String?): Builder {
            this.page_name = name
            return this
        }

        fun moduleName(name: String?): Builder {
            this.module_name = name
            return this
        }

        fun elementName(name: String?): Builder {
            this.element_name = name
            return this
        }

        fun actionType(type: String?): Builder {
            this.action_type = type
            return this
        }

        fun configType(type: String?): Builder {
            this.config_type = type
            return this
        }

        fun configId(id: String?): Builder {
            this.config_id = id
            return this
        }

        fun expId(id: String?): Builder {
            this.exp_id = id
            return this
        }

        fun expVariantId(id: String?): Builder {
            this.exp_variant_id = id
            return this
        }

        fun isClick(): Builder {
            this.action_type = ActionType.CLICKED
            return this
        }

        fun isPV(): Builder {
            this.action_type = ActionType.VIEWED
            return this
        }

        /**
         * Arguments are passed by position, so their order must match the constructor's parameter
         * order. Each call creates a fresh instance.
         */
        fun build(): CommonEventProperty =
            CommonEventProperty(
                scenario_name,
                page_name,
                module_name,
                element_name,
                action_type,
                config_type,
                config_id,
                exp_id,
                exp_variant_id
            )
    }

    /**
     * Keys repeat the property names exactly, and null properties stay in as entries with null
     * values, so the map always has nine entries.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "scenario_name" to scenario_name,
            "page_name" to page_name,
            "module_name" to module_name,
            "element_name" to element_name,
            "action_type" to action_type,
            "config_type" to config_type,
            "config_id" to config_id,
            "exp_id" to exp_id,
            "exp_variant_id" to exp_variant_id
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write CommonEventProperty.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
