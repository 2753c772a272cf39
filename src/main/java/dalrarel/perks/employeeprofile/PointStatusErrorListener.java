package dalrarel.perks.employeeprofile;

/**
 * Request errors are only printed. The point views keep their previous text.
 */
class PointStatusErrorListener implements com.a.a.t {
    final PointStatus status;
    PointStatusErrorListener(PointStatus status){
        this.status = status;
    }
    @Override
    public void a(com.a.a.z error) {
        error.printStackTrace();
    }
}
