// Stand-in for com.tealium.collect.attribute.PropertyAttribute (Tealium analytics): the type only.
package com.tealium.collect.attribute;

public class PropertyAttribute {
}
