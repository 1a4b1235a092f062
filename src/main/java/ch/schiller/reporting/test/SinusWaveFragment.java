package ch.schiller.reporting.test;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.ecg.data.sample.IMutableSampleList2D;
import ch.schiller.ecg.data.sample.SampleDataGenerator;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.data.sample.meta.SignalBandwidthFactory;
import ch.schiller.reporting.ERhythmAmplitude;
import ch.schiller.reporting.EWaveSpeed;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.AbstractRhythm;
import ch.schiller.reporting.component.RhythmConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * This fragment is used to draw sinus waves with different amplitudes. The printing speed is fixed but the amplitude scale
 * of the sinus waves differs.
 */
final class SinusWaveFragment extends AbstractRhythm {

	/**
	 * Constructor
	 * 
	 * @param config
	 *            The report config
	 * @param relX
	 *            The relative X position
	 * @param relY
	 *            The relative Y position
	 * @param width
	 *            The width
	 * @param height
	 *            The height
	 */
	public SinusWaveFragment(ReportConfig config, float relX, float relY, float width, float height) {
		super(config, relX, relY, width, height);
	}

	@Override
	public void draw(IGraphicsContext graphicsContext, ReportData reportData) throws IOException {
		drawFragmentDescription(graphicsContext);
		drawSinusWaves(graphicsContext);
	}

	/**
	 * Draws the test description
	 * 
	 * @param context
	 *            The graphics context
	 * @throws IOException
	 *             Draw failure
	 */
	private void drawFragmentDescription(IGraphicsContext context) throws IOException {
		context.beginText();
		context.setNonstrokingColor(Color.BLACK);
		context.setTextMatrix(getAbsX(), getAbsY() + 180);

		context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
		context.newLineAtOffset(0, 1.5f);
		context.setLeading(ReportFontSize.FONT_SMALL_SIZE * 1.2f);
		context.showText("Sinus wave amplitudes");

		context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		context.newLine();
		context.newLine();
		context.showText("Sinus waves must be printed with the correct amplitude. The printed");
		context.newLine();
		context.showText("curvex must have a peak-to-peak amplitude of 1 cm, 2 cm and 4 cm");
		context.newLine();
		context.showText("respectively. The maximum allowed deviation is +-5%.");
		context.endText();
	}

	/**
	 * Draws 3 sinus waves at 25 mm/s with amplitude scales of 5, 10 and 20 mm/mV.
	 * 
	 * @param context
	 *            The graphics context
	 * @throws IOException
	 *             Draw failure
	 */
	private void drawSinusWaves(IGraphicsContext context) throws IOException {
		// The 1000 Hz sampling rate matches the 1000 samples per second used for the sample count
		// below.
		SampleDataGenerator dataGenerator = new SampleDataGenerator(ELeadConfiguration.Standard12,
				SignalBandwidthFactory.RAW_DATA_32BIT, SamplingFrequency._1000HZ);
		// The cast applies to width - 20 before the integer division, so the length rounds down to
		// whole seconds. Width 135 gives 115 / 25 = 4 s, which is 4000 samples and 100 mm at 25
		// mm/s.
		int numberOfSamples = (int)(getWidth() - 20) / 25 * 1000;
		IMutableSampleList2D generatedSamples = dataGenerator.createSinusSignal(numberOfSamples, 1000);

		// The same ECG_I signal is drawn three times, and only the amplitude scale and baseline
		// change. Per the printed text, 5, 10 and 20 mm/mV must give 1, 2 and 4 cm peak-to-peak,
		// so the signal spans 10 / 5 = 2 mV.
		RhythmConfig config5mmv = new RhythmConfig(new WaveScale(EWaveSpeed.SPEED_25MMS, ERhythmAmplitude.AMPL_5MMV));
		drawLeadWithLabelAndMarkers(context, l -> false, generatedSamples.getSampleList(EECGSignal.ECG_I), 0f, 1.0f,
				getAbsX(), getAbsY() + 140, config5mmv);

		RhythmConfig config10mmv = new RhythmConfig(new WaveScale(EWaveSpeed.SPEED_25MMS, ERhythmAmplitude.AMPL_10MMV));
		drawLeadWithLabelAndMarkers(context, l -> false, generatedSamples.getSampleList(EECGSignal.ECG_I), 0f, 1.0f,
				getAbsX(), getAbsY() + 100, config10mmv);

		// The largest wave gets the widest gap: its baseline is 60 below the middle one, while the
		// other two are 40 apart.
		RhythmConfig config20mmv = new RhythmConfig(new WaveScale(EWaveSpeed.SPEED_25MMS, ERhythmAmplitude.AMPL_20MMV));
		drawLeadWithLabelAndMarkers(context, l -> false, generatedSamples.getSampleList(EECGSignal.ECG_I), 0f, 1.0f,
				getAbsX(), getAbsY() + 40, config20mmv);
	}
}
