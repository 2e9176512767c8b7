/*
 * Declares the view model type injected into both consent screens.
 */
package app.pairing.provision

class ConsentViewModel
