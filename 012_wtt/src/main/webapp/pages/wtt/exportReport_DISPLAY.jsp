<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ExportReportAction: DISPLAY</title></head>
<body><h1>ExportReportAction: DISPLAY</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
