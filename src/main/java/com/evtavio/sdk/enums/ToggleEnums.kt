/*
 * Two-valued switch expressed as an enum instead of a Boolean.
 */
package com.evtavio.sdk.enums

enum class ToggleEnums{
    TRUE,FALSE
}
