// Stand-in for com.tealium.collect.attribute.MetricAttribute (Tealium analytics): the type only.
package com.tealium.collect.attribute;

public class MetricAttribute {
}
