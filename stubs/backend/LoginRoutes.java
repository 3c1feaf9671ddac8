/*
 * Part of the backend stand-in: sign-in, messages, push token and the bills tab's paths.
 */
package backend;

class LoginRoutes {
    static void install(Backend backend) {
    }
}
