package y1;

import com.syritra.job.perp.perpetualcalandar.utk.DateOperation;

/** Holds the date calculator's native {@link DateOperation}. */
public class DateOperationRef {
	/**
	 * Each holder makes its own operation when it is built.
	 */
	public final DateOperation operation = new DateOperation();
}
