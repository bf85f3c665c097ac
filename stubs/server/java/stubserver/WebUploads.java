/* Stand-in API server (see ApiServer): the H5 pages' common file upload (uploadCommFile.do) keeps the files as the file upload does and answers their addresses. */
package stubserver;

final class WebUploads {
    private WebUploads() {
    }

    static void register(ApiServer s) {
        s.routes.put("/third/psop_web/uploadCommFile.do", s.routes.get("/api/blade-falcon/file/upload"));
    }
}
