/*
 * Holds the four coefficients of a cubic and evaluates it by Horner's scheme.
 */
package app.routing;

final class CubicPolynomial {

	float constant;
	float linear;
	float quadratic;
	float cubic;
	
	public CubicPolynomial(float constant, float linear, float quadratic, float cubic) {
		this.constant = constant;
		this.linear = linear;
		this.quadratic = quadratic;
		this.cubic = cubic;
	}
	
	/**
	 * Nested form needs three multiplications; coefficients constant 1, linear 2, quadratic 3,
	 * cubic 4 at x=2 give ((4*2+3)*2+2)*2+1 = 49.
	 */
	public float evaluate(float x) {
		return ((cubic * x + quadratic) * x + linear) * x + constant;
	}
}
