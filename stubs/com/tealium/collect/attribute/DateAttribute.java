// Stand-in for com.tealium.collect.attribute.DateAttribute (Tealium analytics): the type only.
package com.tealium.collect.attribute;

public class DateAttribute {
}
