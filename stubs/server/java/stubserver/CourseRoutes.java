package stubserver;

/** Service orders, courses, tips, teachers and doctors. */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register() {
    }
}
