package data.fields;

/**
 * An {@link Encoder} whose context type is {@link EncoderContext}.
 *
 * @param <T> Type of data to be encoded.
 */
public interface TypedEncoder<T> extends Encoder<T, EncoderContext> {

}
