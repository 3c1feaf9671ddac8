/*
 * Part of the backend stand-in: the application detail, loan confirmation, contracts and history bills paths.
 */
package backend;

class LoanRoutes {
    static void install(Backend backend) {
    }
}
