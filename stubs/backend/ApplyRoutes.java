/*
 * Part of the backend stand-in: the installment application, loan, bills and contracts paths.
 */
package backend;

class ApplyRoutes {
    static void install(Backend backend) {
    }
}
