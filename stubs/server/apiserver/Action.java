package apiserver;

/** One endpoint of the replacement API server: turns a request into the reply object. */
public interface Action {
	Object handle(Req q) throws Exception;
}
