/*
 * Part of the backend stand-in: the bank-deposit (cunguan) account's paths.
 */
package backend;

class DepositRoutes {
    static void install(Backend backend) {
    }
}
