package app.attributes;

import com.tealium.collect.attribute.AttributeGroup;
import com.tealium.collect.attribute.DateAttribute;
import com.tealium.collect.attribute.FlagAttribute;
import com.tealium.collect.attribute.MetricAttribute;
import com.tealium.collect.attribute.PropertyAttribute;

import java.util.Collection;

/**
 * Holds flag, metric, date and property attribute groups together with a creation timestamp.
 */
public class AttributeSnapshot {

    /**
     * The time that this {@code AttributeSnapshot} was taken.
     */
    public final long creationTimestamp;

    /**
     * {@link AttributeGroup} of {@link FlagAttribute}
     */
    public final AttributeGroup<FlagAttribute> flags;

    /**
     * {@link AttributeGroup} of {@link MetricAttribute}
     */
    public final AttributeGroup<MetricAttribute> metrics;

    /**
     * {@link AttributeGroup} of {@link DateAttribute}
     */
    public final AttributeGroup<DateAttribute> dates;

    /**
     * {@link AttributeGroup} of {@link PropertyAttribute}
     */
    public final AttributeGroup<PropertyAttribute> properties;

    /**
     * Timestamp 0 with four empty groups.
     */
    public AttributeSnapshot() {
        this.creationTimestamp = 0L;
        this.flags = new AttributeGroup<>();
        this.metrics = new AttributeGroup<>();
        this.dates = new AttributeGroup<>();
        this.properties = new AttributeGroup<>();
    }

    /**
     * {@link AttributeSnapshot} type.
     *
     * @param creationTimestamp time that the snapshot was created at.
     * @param dates             the {@link DateAttribute}s of the snapshot.
     * @param flags             the {@link FlagAttribute}s of the snapshot.
     * @param metrics           the {@link MetricAttribute}s of the snapshot.
     * @param properties        the {@link PropertyAttribute}s of the snapshot.
     */
    public AttributeSnapshot(
            long creationTimestamp,
            Collection<DateAttribute> dates,
            Collection<FlagAttribute> flags,
            Collection<MetricAttribute> metrics,
            Collection<PropertyAttribute> properties) {
        // Parameter order is dates, flags, metrics, properties, unlike the field order. Each
        // collection is wrapped in its own new AttributeGroup.
        this.creationTimestamp = creationTimestamp;
        this.flags = new AttributeGroup<>(flags);
        this.metrics = new AttributeGroup<>(metrics);
        this.properties = new AttributeGroup<>(properties);
        this.dates = new AttributeGroup<>(dates);
    }

    /**
     * Returns the {@link AttributeSnapshot}'s creation time.
     *
     * @return the {@link AttributeSnapshot}'s creation time.
     */
    public final long getCreationTimestamp() {
        return creationTimestamp;
    }

    /**
     * Returns this {@link AttributeSnapshot}'s {@link DateAttribute}s.
     *
     * @return this {@link AttributeSnapshot}'s {@link DateAttribute}s.
     */
    @SuppressWarnings("WeakerAccess")
    public AttributeGroup<DateAttribute> getDates() {
        return dates;
    }

    /**
     * Returns this {@link AttributeSnapshot}'s {@link FlagAttribute}s.
     *
     * @return this {@link AttributeSnapshot}'s {@link FlagAttribute}s.
     */
    @SuppressWarnings("WeakerAccess")
    public AttributeGroup<FlagAttribute> getFlags() {
        return flags;
    }

    /**
     * Returns this {@link AttributeSnapshot}'s {@link MetricAttribute}s.
     *
     * @return this {@link AttributeSnapshot}'s {@link MetricAttribute}s.
     */
    @SuppressWarnings("WeakerAccess")
    public AttributeGroup<MetricAttribute> getMetrics() {
        return metrics;
    }

    /**
     * Returns this {@link AttributeSnapshot}'s {@link PropertyAttribute}s.
     *
     * @return this {@link AttributeSnapshot}'s {@link PropertyAttribute}s.
     */
    @SuppressWarnings("WeakerAccess")
    public AttributeGroup<PropertyAttribute> getProperties() {
        return properties;
    }

    @Override
    public boolean equals(Object obj) {
        // Subclasses count as equal when the timestamp and all four groups are equal.
        if (obj == null || !(obj instanceof AttributeSnapshot)) return false;
        AttributeSnapshot that = (AttributeSnapshot) obj;
        return this.creationTimestamp == that.creationTimestamp
                && this.flags.equals(that.flags)
                && this.metrics.equals(that.metrics)
                && this.properties.equals(that.properties)
                && this.dates.equals(that.dates);
    }

    /**
     * Cached hash, where 0 means not computed yet. A snapshot whose hash works out to 0 recomputes
     * it on every call. Once filled, the cache does not follow later changes to the groups' hash
     * codes.
     */
    public volatile int hashCache = 0;

    @Override
    public int hashCode() {
        // Read once into a local. Threads racing here compute the same value, so a duplicate write
        // does no harm.
        int result = hashCache;
        if (result == 0) {
            result = 17;
            // Folds the 64-bit timestamp into 32 bits by XOR of its halves. For example,
            // 0x0000000100000003 gives 1 ^ 3 = 2.
            result = 31 * result + (int) (creationTimestamp ^ (creationTimestamp >>> 32));
            result = 31 * result + dates.hashCode();
            result = 31 * result + flags.hashCode();
            result = 31 * result + metrics.hashCode();
            result = 31 * result + properties.hashCode();
            hashCache = result;
        }
        return result;
    }
}
