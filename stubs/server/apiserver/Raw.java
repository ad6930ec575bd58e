package apiserver;

/**
 * Part of the replacement API server (see ApiServer): a reply body written verbatim,
 * with its content type.
 */
public class Raw {
	public final String contentType;
	public final String body;

	public Raw(String contentType, String body) {
		this.contentType = contentType;
		this.body = body;
	}

	public static Raw of(String text) {
		return new Raw("text/html; charset=utf-8", text);
	}
}
