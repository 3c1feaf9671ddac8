/*
 * Part of the backend stand-in: the home screen's paths.
 */
package backend;

class HomeApi {
    static void install(Backend backend) {
    }
}
