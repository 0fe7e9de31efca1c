<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ExportReportAction: fastExportWordAndPdf</title></head>
<body><h1>ExportReportAction: fastExportWordAndPdf</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
