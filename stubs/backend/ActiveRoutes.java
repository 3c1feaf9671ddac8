/*
 * Part of the backend stand-in: the credit-limit activation paths.
 */
package backend;

class ActiveRoutes {
    static void install(Backend backend) {
    }
}
