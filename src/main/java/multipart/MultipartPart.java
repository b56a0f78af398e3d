package multipart;

/**
 * Generic part class holding a named object and its content type.
 *
 * @param <T> Type of the additional object stored in an instance of MultipartPart.
 */
public final class MultipartPart<T> {

    /** Parameter name of the object to be sent. */
    public String name;
    /** Object carried by this part. */
    public T value;
    /** {@link String} representing the content-type of the transmitted object. */
    public String contentType;

    /**
     * Creates a new {@link MultipartPart} object.
     *
     * @param name {@link String} name of this object to be used as identifier.
     * @param value Object to carry within this transmission part.
     */
    public MultipartPart(String name, T value) {
        this.name = name;
        this.value = value;
        // Every part starts as generic binary data; the field is public, so callers can set a more
        // specific type after construction.
        this.contentType = "application/octet-stream"; //generic data
    }

}
