package d.d.a;

/**
 * Stand-in for the image library's load target type; only the type of ImageRequest.target, which
 * nothing reads.
 */
public interface e_2 {
}
