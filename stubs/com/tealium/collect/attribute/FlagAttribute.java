// Stand-in for com.tealium.collect.attribute.FlagAttribute (Tealium analytics): the type only.
package com.tealium.collect.attribute;

public class FlagAttribute {
}
